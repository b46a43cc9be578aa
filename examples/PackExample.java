/*
 * Builds two trees with the com.baidu.gson classes, one assembled by hand and one made by
 * GsonBuilder from the fields of User. It packs both with one Mcpack instance, decodes each result
 * and prints its byte length beside the decoded tree.
 */
import com.baidu.gson.GsonBuilder;
import com.baidu.gson.JsonArray;
import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonObject;
import com.baidu.gson.JsonPrimitive;
import com.baidu.mcpack.Mcpack;

import java.util.Arrays;
import java.util.List;

/**
 * Packs a tree built by hand and one made from an object, reads each back and prints it.
 */
public class PackExample {
  static class User {
    String name = "mcpack";
    int age = 3;
    List<String> tags = Arrays.asList("json", "binary");
  }

  public static void main(String[] args) throws Exception {
    JsonArray list = new JsonArray();
    list.add(new JsonPrimitive(1));
    list.add(new JsonPrimitive("two"));
    JsonObject byHand = new JsonObject();
    byHand.add("list", list);
    byHand.add("ok", new JsonPrimitive(true));

    // toJsonTree turns User's fields name, age and tags into members of a JsonObject.
    JsonElement fromObject = new GsonBuilder().create().toJsonTree(new User());

    Mcpack mcpack = new Mcpack();
    // The same Mcpack instance is reused for both trees.
    for (JsonElement tree : new JsonElement[] {byHand, fromObject}) {
      byte[] pack = mcpack.toMcpack("UTF-8", tree);
      System.out.println(pack.length + " bytes: " + mcpack.toJsonElement("UTF-8", pack));
    }
  }
}
