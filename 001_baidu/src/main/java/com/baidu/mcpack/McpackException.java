package com.baidu.mcpack;

public class McpackException extends Exception {
    private static final long serialVersionUID = 1L;
}
