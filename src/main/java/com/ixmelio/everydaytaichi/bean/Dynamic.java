package com.ixmelio.everydaytaichi.bean;

/**
 * 动态
 */
public class Dynamic {
}
