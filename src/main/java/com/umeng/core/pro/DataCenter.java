/*
 * Process-wide singleton holding observable slots; for now the only slot is the wallet. Data keeps
 * a plain list of observers and ignores duplicates, and it has no method that publishes a value.
 */
package com.umeng.core.pro;

import com.jalranor.yinyin.bean.Wallet;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared data that screens observe. walletData() keeps the wallet observers; registering does not
 * call them, and no screen publishes a wallet here, so WalletFragment loads its own.
 */
public class DataCenter {
    public static final DataCenter INSTANCE = new DataCenter();

    public final Data<Wallet> wallet = new Data<>();

    public static DataCenter getInstance() {
        return INSTANCE;
    }

    public Data<Wallet> walletData() {
        return wallet;
    }

    public static class Data<T> {
        public final List<DataObserver<T>> observers = new ArrayList<>();

        public void observe(DataObserver<T> observer) {
            // contains() compares with equals(), so observe() registers a given observer only
            // once, however often it is called.
            if (!observers.contains(observer)) observers.add(observer);
        }

        public void removeObserver(DataObserver<T> observer) {
            // The list holds observers until they are removed, so a screen should remove itself
            // when it goes away.
            observers.remove(observer);
        }
    }
}
