package com.calvivik.mydy.entity.bus;

/**
 * One notice of WeatherBeanEntity's noticeList. Nothing reads its fields.
 */
public class NoticeListItemEntity {
}
