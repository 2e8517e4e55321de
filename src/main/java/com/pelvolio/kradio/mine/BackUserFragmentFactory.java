/*
 * Builds login screen fragments through one shared instance; every overload funnels into
 * createFragment(int, boolean), which can also mark the fragment to pop back when it closes.
 */
package com.pelvolio.kradio.mine;

import com.pelvolio.kradio.k_pelvolio.user.BackUserFragment;

/**
 * 创建登陆页面实例
 */
public class BackUserFragmentFactory {

    public static final BackUserFragmentFactory INSTANCE = new BackUserFragmentFactory();

    public BackUserFragment createFragment(int signIn, boolean pop){
        BackUserFragment backUserFragment = BackUserFragment.newInstance(signIn);
        if(pop){
            // The back type is set only when pop is true; otherwise the fragment keeps its default
            // back type.
            backUserFragment.setBackType("BACKTYPE_POP", -1);
        }
        return backUserFragment;
    }

    public BackUserFragment createFragment(boolean pop){
        return createFragment(3, pop);
    }

    public BackUserFragment createDefaultFragment(){
        return createFragment(false);
    }

    public BackUserFragment createRootFragment(){
        return createFragment(3, false);
    }

}
