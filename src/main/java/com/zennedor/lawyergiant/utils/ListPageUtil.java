/*
 * Copies one page out of a list, so later changes to the source list don't reach the page.
 */
package com.zennedor.lawyergiant.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list: page numbers start at 1; the last page may be shorter.
 */
public class ListPageUtil<T> {
    private final List<T> pagedList;

    public ListPageUtil(List<T> list, int pageNum, int pageSize) {
        // Both ends are clamped to the list size, so a page past the end is empty. For example, 23
        // items with size 10 on page 3 give items 20 to 22. pageNum must be at least 1, or from
        // goes negative and subList throws.
        int from = Math.min(list.size(), (pageNum - 1) * pageSize);
        pagedList = new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    public List<T> getPagedList() {
        return pagedList;
    }
}
