/*
 * Helpers that work on a red packet list the caller passes in: finding the selected packet,
 * counting the available ones and removing incomplete entries in place. The manager is a lazily
 * built, process-wide singleton, and its helpers keep no state between calls.
 */
package com.velralio.flight.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.velralio.flight.base.manager.BaseManager;
import com.velralio.flight.entity.response.RedPacket;

import java.util.ArrayList;
import java.util.Iterator;

public class RedPacketManager extends BaseManager {
    @SuppressLint("StaticFieldLeak")
    private volatile static RedPacketManager INSTANCE;

    private RedPacketManager(Context context) {
        super(context);
    }

    /**
     * Only the first call's context reaches the BaseManager constructor; later calls return the
     * existing instance and ignore their argument.
     */
    public static RedPacketManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (RedPacketManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RedPacketManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 获取当前选中的红包
     */
    public RedPacket getSelectedRedPacket(ArrayList<RedPacket> redPackets) {
        if (null != redPackets && !redPackets.isEmpty()) {
            for (RedPacket packet : redPackets) {
                // Returns the first flagged packet in list order, so later flagged packets are
                // never reported; a null or empty list gives null.
                if (packet.isSelected) {
                    return packet;
                }
            }
        }
        return null;
    }

    /**
     * 获取可用的红包个数
     */
    public int getAvailableRedPacketNum(ArrayList<RedPacket> redPackets) {
        int num = 0;
        if (null != redPackets && !redPackets.isEmpty()) {
            for (RedPacket packet : redPackets) {
                // Only a value of exactly 1 counts, so 0, 2 or any other value is treated as
                // unavailable.
                if (packet.available == 1) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * 过滤红包列表中无效的信息
     */
    public void filterInvalidRedPackets(ArrayList<RedPacket> redPackets) {
        if (null != redPackets && !redPackets.isEmpty()) {
            Iterator<RedPacket> iterator = redPackets.iterator();
            while (iterator.hasNext()) {
                RedPacket redPacket = iterator.next();
                if (null == redPacket
                        || TextUtils.isEmpty(redPacket.redPacketId)
                        || redPacket.amount <= 0
                        || TextUtils.isEmpty(redPacket.name)) {
                    // Removing through the iterator avoids ConcurrentModificationException, and it
                    // changes the caller's list in place. An entry is dropped when it is null, has
                    // no id or name, or has an amount of zero or less.
                    iterator.remove();
                }
            }
        }
    }

}
