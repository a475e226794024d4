/*
 * Inclusive range x to y that passes each value, in rising order, to a callback.
 */
package com.pribevel.gpc.kinds.common;

import com.pribevel.gpc.itf.ForEach;

/**
 * 数据范围
 */
public class NumberRange{
    public final int x;
    public final int y;
    public NumberRange(int x, int y){this.x=x;this.y=y;}
    public void forEach(ForEach<Integer> forEach){
        // A null callback does nothing; x greater than y runs no iterations.
        if(forEach==null)return;
        for(int i=x;i<=y;i++) forEach.apply(i);
    }
}
