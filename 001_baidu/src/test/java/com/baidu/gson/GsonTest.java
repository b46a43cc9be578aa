package com.baidu.gson;

import static org.junit.Assert.assertEquals;

import com.baidu.gson.annotations.Expose;
import com.baidu.gson.annotations.SerializedName;
import com.baidu.mcpack.Mcpack;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class GsonTest {
  static class Base {
    int id = 7;
  }

  static class Item extends Base {
    static String shared = "skip";
    transient String cache = "skip";
    @SerializedName("full_name") String name = "mc";
    Base nested = new Base();
    List<String> tags = Arrays.asList("a", "b");
    String missing;
  }

  class Inner {
    int x = 1;
  }

  static class Options {
    @Expose int shown = 1;
    int hidden = 2;
    protected int prot = 3;
    Inner inner;
  }

  static class BadName {
    @SerializedName("bad name") int x;
  }

  @Test
  public void objectTreeGoesThroughMcpack() throws Exception {
    JsonElement tree = new Gson().toJsonTree(new Item());
    Mcpack mcpack = new Mcpack();
    String expected = "{\"full_name\":\"mc\",\"nested\":{\"id\":7},\"tags\":[\"a\",\"b\"],\"id\":7}";
    assertEquals(expected, mcpack.toJsonElement("UTF-8", mcpack.toMcpack("UTF-8", tree)).toString());
  }

  @Test
  public void builderOptions() {
    Options options = new Options();
    options.inner = new Inner();
    assertEquals("{\"shown\":1,\"hidden\":2,\"prot\":3,\"inner\":{\"x\":1}}",
        new Gson().toJsonTree(options).toString());
    assertEquals("{\"shown\":1}",
        new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJsonTree(options).toString());
    assertEquals("{\"shown\":1,\"hidden\":2,\"prot\":3}",
        new GsonBuilder().disableInnerClassSerialization().create().toJsonTree(options).toString());
    assertEquals("{\"shown\":1,\"hidden\":2,\"inner\":{\"x\":1}}",
        new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED).create().toJsonTree(options).toString());
  }

  @Test(expected = IllegalArgumentException.class)
  public void rejectsInvalidSerializedName() {
    new Gson().toJsonTree(new BadName());
  }
}
