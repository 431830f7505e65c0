/*
 * Models a response holding a code, a message and one detail object. The detail object nests a
 * store record, a list of image paths and a list of comments, and is built only through setters.
 * Unlike the sibling beans, each level except ImagesEntity overrides toString, so printing the top
 * object walks the whole tree in one string. That makes it usable for logging a parsed response as
 * a whole.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

public class ShopParticularsResponse {
    private int respcode;
    private String respmessage;
    private DataEntity data;

    /**
     * Concatenates the fields in declaration order; a null message prints as respmessage='null'
     * and a null data prints as data=null, so it never throws on unset fields.
     */
    @Override
    public String toString() {
        // Builds the string by appending data, which calls DataEntity.toString in turn, so one
        // call renders every nested level.
        return "ShopParticularsResponse{" +
                "respcode=" + respcode +
                ", respmessage='" + respmessage + '\'' +
                ", data=" + data +
                '}';
    }

    public void setRespcode(int respcode) {
        this.respcode = respcode;
    }

    public void setRespmessage(String respmessage) {
        this.respmessage = respmessage;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getRespcode() {
        return respcode;
    }

    public String getRespmessage() {
        return respmessage;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * The single detail object of the response, with scalar fields as strings plus one nested
     * store and two lists.
     */
    public static class DataEntity {
        private String commentnum;
        private String goodsIds;
        /**
         * Both price and exprice are strings, so comparing or subtracting them needs parsing
         * first, and either may be null if never set.
         */
        private String price;
        /**
         * A single object, not a list, so one detail maps to exactly one store here.
         */
        private StoreEntity store;
        private String typename;
        private String name;
        private String type;
        private String exprice;
        /**
         * ImagesEntity has no toString override, so in the output below each image shows as the
         * default class name and hash form, not its imagepath.
         */
        private List<ImagesEntity> images;
        /**
         * Each element prints through CommentsEntity.toString, so the comments section lists every
         * field of every comment.
         */
        private List<CommentsEntity> comments;

        /**
         * Quotes string fields with single quotes but leaves store, images and comments unquoted
         * because they are objects that render themselves; for example, a null store prints as
         * store=null.
         */
        @Override
        public String toString() {
            return "DataEntity{" +
                    "commentnum='" + commentnum + '\'' +
                    ", goodsIds='" + goodsIds + '\'' +
                    ", price='" + price + '\'' +
                    ", store=" + store +
                    ", typename='" + typename + '\'' +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", exprice='" + exprice + '\'' +
                    ", images=" + images +
                    ", comments=" + comments +
                    '}';
        }

        public void setCommentnum(String commentnum) {
            this.commentnum = commentnum;
        }

        public void setGoodsIds(String goodsIds) {
            this.goodsIds = goodsIds;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStore(StoreEntity store) {
            this.store = store;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setExprice(String exprice) {
            this.exprice = exprice;
        }

        public void setImages(List<ImagesEntity> images) {
            this.images = images;
        }

        public void setComments(List<CommentsEntity> comments) {
            this.comments = comments;
        }

        public String getCommentnum() {
            return commentnum;
        }

        public String getGoodsIds() {
            return goodsIds;
        }

        public String getPrice() {
            return price;
        }

        public StoreEntity getStore() {
            return store;
        }

        public String getTypename() {
            return typename;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getExprice() {
            return exprice;
        }

        public List<ImagesEntity> getImages() {
            return images;
        }

        public List<CommentsEntity> getComments() {
            return comments;
        }

        /**
         * Flat record of string fields with no parsing, so lng and lat stay text and must be
         * converted before any numeric use.
         */
        public static class StoreEntity {
            private String id;
            private String phone;
            private String address;
            private String name;
            private String lng;
            private String lat;

            /**
             * Prints all six fields in declaration order inside StoreEntity{...}, each quoted,
             * with unset ones shown as 'null'.
             */
            @Override
            public String toString() {
                return "StoreEntity{" +
                        "id='" + id + '\'' +
                        ", phone='" + phone + '\'' +
                        ", address='" + address + '\'' +
                        ", name='" + name + '\'' +
                        ", lng='" + lng + '\'' +
                        ", lat='" + lat + '\'' +
                        '}';
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getId() {
                return id;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddress() {
                return address;
            }

            public String getName() {
                return name;
            }

            public String getLng() {
                return lng;
            }

            public String getLat() {
                return lat;
            }
        }

        /**
         * Wraps one imagepath string; a list of these gives the image entries of the detail.
         */
        public static class ImagesEntity {
            private String imagepath;

            public void setImagepath(String imagepath) {
                this.imagepath = imagepath;
            }

            public String getImagepath() {
                return imagepath;
            }
        }

        /**
         * Comment record nested in the detail, with the same field names as the list entries in
         * ShopParticularPingJiaResPonse.
         */
        public static class CommentsEntity {
            private String member;
            private String createtime;
            private String content;
            private String nickname;
            private String score;
            private String image;

            /**
             * Renders all six fields quoted, so a comment printed inside DataEntity.toString
             * reads, for example, CommentsEntity{member='null', ...} when fields were never set.
             */
            @Override
            public String toString() {
                return "CommentsEntity{" +
                        "member='" + member + '\'' +
                        ", createtime='" + createtime + '\'' +
                        ", content='" + content + '\'' +
                        ", nickname='" + nickname + '\'' +
                        ", score='" + score + '\'' +
                        ", image='" + image + '\'' +
                        '}';
            }

            public void setMember(String member) {
                this.member = member;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getMember() {
                return member;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getContent() {
                return content;
            }

            public String getNickname() {
                return nickname;
            }

            public String getScore() {
                return score;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
