package com.pelvolio.kradio.component;

/**
 * 组件接口，组件通过实现此接口处理分发给它的调用。
 */
@SharedConst
public interface Component2 {

    /**
     * 处理组件的Action调用。
     *
     * @param cc 组件调用的实例，由其可以获取当前组件调用的各种信息
     * @return 返回true表示将异步给出结果
     */
    boolean onCall(RealComponentCall cc);
}
