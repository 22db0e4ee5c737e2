// Stand-in for FlowLayout (com.zhy.view.flowlayout, not served here): a small working tag layout with only the members the app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Makes a TagFlowLayout's tag views from its items, and says which tags start selected. */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> selected = new HashSet<>();
    private final List<Runnable> observers = new ArrayList<>();

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** The positions to show selected; null selects none. The layout redraws its tags. */
    public void setSelectedList(Set<Integer> set) {
        selected.clear();
        if (set != null) {
            selected.addAll(set);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return selected;
    }

    /** Makes the layout build its tags again from the items. */
    public void notifyDataChanged() {
        for (Runnable observer : observers) {
            observer.run();
        }
    }

    void addObserver(Runnable observer) {
        observers.add(observer);
    }
}
