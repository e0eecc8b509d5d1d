/*
 * Both fields are set once in the constructor and never change. A subscriber sees no T at runtime,
 * so it reads the key, or checks the value's class, before casting.
 */
package com.ixmelio.everydaytaichi.bean;

/**
 * EventBus event carrying a key and a value. Subscribers are matched by event class, so this one
 * stays unrelated to EventClass.
 */
public class EventStringClass<T> {
    private String key;
    private T value;

    public EventStringClass(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }
}
