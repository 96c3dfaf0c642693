/*
 * Holds the card list under data; it stays null if never set.
 */
package com.calvivik.mydy.entity.balance;

import java.util.List;

/**
 * 会员卡列表返回数据
 */
public class CardRecordDataEntity {
    private List<CardRecordEntity> data;

    public List<CardRecordEntity> getData() {
        return data;
    }
}
