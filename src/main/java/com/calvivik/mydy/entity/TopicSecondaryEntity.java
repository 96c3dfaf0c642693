/*
 * Read-only reply nested three levels deep. Data holds the cover and the summary, and Topics holds
 * one sub-topic's id, title and articles. Articles describes one article with string fields. None
 * of these classes has setters or constructors that assign fields, and none is Serializable,
 * unlike the news list types.
 */
package com.calvivik.mydy.entity;

import java.util.List;

/**
 * Reply of a topic's second level: its cover and summary, and the sub-topics with their first
 * articles. An article carries the same properties as a news list item.
 */
public class TopicSecondaryEntity {
    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String coverImageUrl;
        private String summary;
        /**
         * Each entry carries its own articles, so reading every article means going through the
         * topics and then through each topic's list.
         */
        private List<Topics> topics;

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public String getSummary() {
            return summary;
        }

        public List<Topics> getTopics() {
            return topics;
        }

        public static class Topics {
            private String topicId;
            private String topicTitle;
            private List<Articles> articles;

            public String getTopicId() {
                return topicId;
            }

            public String getTopicTitle() {
                return topicTitle;
            }

            public List<Articles> getArticles() {
                return articles;
            }

            /**
             * Static nested class that TopicByPageEntity also uses, so changing its fields changes
             * both replies.
             */
            public static class Articles {
                /**
                 * Unlike NewsListEntity.Data it has no extraJson and no publishTimeStr, but it
                 * does have recordTime and parentId.
                 */
                private String viewCount;
                /**
                 * viewCount, commentCount and likeCount are strings, so totals need parsing first.
                 */
                private String commentCount;
                private String allowComment;
                /**
                 * allowComment, allowLike and isTop are string flags, so callers compare their
                 * text rather than test a boolean.
                 */
                private String allowLike;
                private String showType;
                private String title;
                private String footer;
                private String articleFrom;
                private String articleType;
                private String globalId;
                private String publishTime;
                private String isTop;
                private String extraId;
                private String orderIndex;
                private String summary;
                private String href;
                private String likeCount;
                private String channelId;
                private String parentId;
                private String clickType;
                private String viewType;
                private String recordTime;
                /**
                 * The getter returns the stored list itself, so edits made through it show in this
                 * object.
                 */
                private List<String> thumbnailsJson;

                public String getViewCount() {
                    return viewCount;
                }

                public String getCommentCount() {
                    return commentCount;
                }

                public String getAllowComment() {
                    return allowComment;
                }

                public String getAllowLike() {
                    return allowLike;
                }

                public String getShowType() {
                    return showType;
                }

                public String getTitle() {
                    return title;
                }

                public String getFooter() {
                    return footer;
                }

                public String getArticleFrom() {
                    return articleFrom;
                }

                public String getArticleType() {
                    return articleType;
                }

                public String getGlobalId() {
                    return globalId;
                }

                public String getPublishTime() {
                    return publishTime;
                }

                public String getIsTop() {
                    return isTop;
                }

                public String getExtraId() {
                    return extraId;
                }

                public String getOrderIndex() {
                    return orderIndex;
                }

                public String getSummary() {
                    return summary;
                }

                public String getHref() {
                    return href;
                }

                public String getLikeCount() {
                    return likeCount;
                }

                public String getChannelId() {
                    return channelId;
                }

                public String getParentId() {
                    return parentId;
                }

                public String getClickType() {
                    return clickType;
                }

                public String getViewType() {
                    return viewType;
                }

                public String getRecordTime() {
                    return recordTime;
                }

                public List<String> getThumbnailsJson() {
                    return thumbnailsJson;
                }
            }
        }
    }
}
