/*
 * Keeps two integers, a current fragment (starting at 0) and a current tab fragment (starting at
 * 1), in one process-wide instance that getInstance creates on first use. The private constructor
 * leaves getInstance as the only way to obtain it.
 */
package com.gardavio.util;

public class FragManager {
    private static FragManager mInstance;
    private int curentFragment;
    private int curentTabFragment = 1;

    private FragManager(){

    }

    public static FragManager getInstance(){
        if(mInstance == null){
            mInstance = new FragManager();
        }
        return mInstance;
    }

    public int getCurentFragment() {
        return curentFragment;
    }

    public void setCurentFragment(int curentFragment) {
        this.curentFragment = curentFragment;
    }

    public int getCurentTabFragment() {
        return curentTabFragment;
    }

    public void setCurentTabFragment(int curentTabFragment) {
        this.curentTabFragment = curentTabFragment;
    }
}
