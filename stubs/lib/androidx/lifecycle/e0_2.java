package androidx.lifecycle;

/** Stand-in: MutableLiveData under its shrunk name; e is observe, h is setValue. */
public class e0_2<T> extends MutableLiveData<T> {
    public e0_2(T value) {
        super(value);
    }

    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public void h(T value) {
        setValue(value);
    }
}
