package com.baidu.gson;

final class Preconditions {

  static void checkNotNull(Object obj) {
    if (obj == null) {
      throw new IllegalArgumentException();
    }
  }
}
