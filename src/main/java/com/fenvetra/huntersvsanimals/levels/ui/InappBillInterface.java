/*
 * Contract for platform purchase handling: buying an item by name and showing a message.
 */
package com.fenvetra.huntersvsanimals.levels.ui;

public interface InappBillInterface {

    public void purchasaeItem(String name);
    public void showMsg();

}
