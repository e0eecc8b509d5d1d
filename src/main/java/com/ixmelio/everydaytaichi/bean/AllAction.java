/*
 * Holds a List of Action. The field type is not Serializable, so the list stored here must be, as
 * ArrayList is.
 */
package com.ixmelio.everydaytaichi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps the action list so it can travel as a single Serializable extra.
 */
public class AllAction implements Serializable {
    private List<Action> list;

    public List<Action> getList() {
        return list;
    }

    public void setList(List<Action> list) {
        this.list = list;
    }
}
