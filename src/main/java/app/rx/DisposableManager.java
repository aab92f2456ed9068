package app.rx;

import android.annotation.TargetApi;
import android.util.ArrayMap;

import io.reactivex.disposables.Disposable;

public class DisposableManager  {

    public static DisposableManager instance;
    public ArrayMap<Object, Disposable> disposables = new ArrayMap<>();

    @TargetApi(19)
    public DisposableManager() {
    }

    /**
     * Double-checked lazy creation; the field is not volatile, so the null check outside the lock
     * does not guarantee visibility across threads.
     */
    public static DisposableManager getInstance() {
        if (instance == null) {
            synchronized (DisposableManager.class) {
                if (instance == null) {
                    instance = new DisposableManager();
                }
            }
        }
        return instance;
    }

    // 按 tag 存储订阅，tag 已存在时不覆盖
    @TargetApi(19)
    public void add(Object tag, Disposable disposable) {
        // The first subscription stored under a tag wins; a later add with the same tag is dropped
        // and is not disposed here.
        if (disposables.get(tag) == null) {
            disposables.put(tag, disposable);
        }
    }
    // 移除订阅前做了两次容错处理，防止未订阅就进行移除操作
    @TargetApi(19)
    public void dispose2(Object tag) {
        if (disposables.isEmpty()) {
            return;
        }
        if (disposables.get(tag) == null) {
            return;
        }
        // A subscription that is already disposed stays in the map under its tag, which means a
        // later add with that tag is ignored.
        if (!disposables.get(tag).isDisposed()) {
            disposables.get(tag).dispose();
            disposables.remove(tag);
        }
    }
}
