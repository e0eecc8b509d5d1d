/*
 * Serializable group of Movide items with a name, id, num and total video time as strings.
 * getTimes turns the per-item times into running totals for use as integer positions.
 */
package com.ixmelio.everydaytaichi.bean;

import com.ixmelio.everydaytaichi.util.MathExtends;

import java.io.Serializable;
import java.util.List;

public class Movides implements Serializable{
    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideototaltime() {
        return videototaltime;
    }

    public void setVideototaltime(String videototaltime) {
        this.videototaltime = videototaltime;
    }

    private String name;
    private String id;
    private String videototaltime;
    private List<Movide> movides;

    public List<Movide> getMovides() {
        return movides;
    }

    public void setMovides(List<Movide> movides) {
        this.movides = movides;
    }
    /**
     * Builds one running total per item except the last. Each step adds the item's time to the
     * total with MathExtends.add, keeps only the integer part through formatTime and parses it.
     * movides needs at least one element, because an empty list gives an array size of -1.
     */
    public int[] getTimes(){
        int[] times=new int[movides.size()-1];
        String t="0";
        for(int i=0;i<movides.size()-1;i++){
            t= MathExtends.add(t,movides.get(i).getTime());
            times[i]=Integer.valueOf(formatTime(t));
        }
        return times;
    }
    /**
     * Cuts the string at its first dot when the dot is past index 0: "30.8" becomes "30", while
     * "45" stays unchanged for Integer.valueOf.
     */
    private String formatTime(String s){
        if(s.indexOf(".")>0){
            s=s.substring(0, s.indexOf("."));
        }
        return s;
    }
}
