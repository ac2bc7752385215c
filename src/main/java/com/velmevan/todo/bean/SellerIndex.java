/*
 * Bundles a category menu with two seller lists, collect and near, behind plain getters and
 * setters. Unlike Seller, this class does not implement Serializable, so it cannot pass through
 * Java serialization as a whole.
 */
package com.velmevan.todo.bean;

import java.util.List;

public class SellerIndex {
    private List<Category> menu;
    private List<Seller> collect;
    private List<Seller> near;

    public List<Seller> getCollect() {
        return collect;
    }

    public List<Category> getMenu() {
        return menu;
    }

    public List<Seller> getNear() {
        return near;
    }

    public void setCollect(List<Seller> collect) {
        this.collect = collect;
    }

    public void setMenu(List<Category> menu) {
        this.menu = menu;
    }

    public void setNear(List<Seller> near) {
        this.near = near;
    }
}
