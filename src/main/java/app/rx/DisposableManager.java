package app.rx;

import android.annotation.TargetApi;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class DisposableManager  {

    public static DisposableManager instance;
    /**
     * A subscription that has ended no longer holds its tag: get answers null for it, so the next
     * subscription under that tag is stored and can be disposed.
     */
    public Map<Object, Disposable> disposables = new HashMap<Object, Disposable>() {
        @Override
        public Disposable get(Object key) {
            Disposable disposable = super.get(key);
            return disposable == null || disposable.isDisposed() ? null : disposable;
        }
    };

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
        // while the first runs, and is not disposed here.
        if (disposables.get(tag) == null) {
            disposables.put(tag, disposable);
        }
    }
    // 移除订阅前做了两次容错处理，防止未订阅就进行移除操作
    @TargetApi(19)
    public void dispose(Object tag) {
        if (disposables.isEmpty()) {
            return;
        }
        if (disposables.get(tag) == null) {
            // get passes over a subscription that has ended; its entry is dropped all the same.
            disposables.remove(tag);
            return;
        }
        disposables.get(tag).dispose();
        disposables.remove(tag);
    }
}
