package com.baidu.gson;

import java.lang.reflect.Field;

/**
 * Gives the JSON member name of a field.
 */
interface FieldNamingStrategy {

  String translateName(Field f);
}
