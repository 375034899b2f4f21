package app.lifecycle;

// 生命周期注册表
public interface Registry {

    // 释放 items 中指定的资源项
    void release(LifecycleItem that);

    // 记录指定的资源项
    <T extends LifecycleItem> T track(T incoming);
}
