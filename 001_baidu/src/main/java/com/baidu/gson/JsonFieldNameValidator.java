package com.baidu.gson;

import java.util.regex.Pattern;

/**
 * Accepts a field name that starts with a letter, '_' or '$' and goes on with letters, digits,
 * '_', '$' or '-'.
 */
class JsonFieldNameValidator {
  private static final Pattern NAME = Pattern.compile("[a-zA-Z_$][\\w$-]*");

  public String validate(String name) {
    Preconditions.checkNotNull(name);
    if (!NAME.matcher(name).matches()) {
      throw new IllegalArgumentException(name + " is not a valid JSON field name");
    }
    return name;
  }
}
