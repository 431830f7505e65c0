/*
 * Describes one item in detail: a status code and message wrap a DataEntity with a name, a type,
 * price strings, a comment count, goods ids, an average score, one StoreEntity and two lists, one
 * of SpecificationEntity size entries and one of ImagesEntity image paths. Every class here
 * overrides toString, and each outer toString calls into the inner ones, so printing the top
 * object prints the whole tree as one string. Setters keep the exact references they receive and
 * getters return them, so the lists are shared with whoever set them. No field is checked, parsed
 * or computed.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

public class CheYuanParticularsResponse {

    private int respcode;
    private String respmessage;
    private DataEntity data;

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
     * Calls DataEntity.toString through concatenation, which in turn pulls in StoreEntity and both
     * lists; a null at any level prints as null and stops the descent there.
     */
    @Override
    public String toString() {
        return "CheYuanParticularsResponse{" +
                "respcode=" + respcode +
                ", respmessage='" + respmessage + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataEntity {

        private String commentnum;
        private String goodsIds;
        private String price;
        /**
         * A single nested store object, not a list; it stays null until setStore runs, so
         * getStore().getName() needs a null check first.
         */
        private StoreEntity store;
        /**
         * The only int in DataEntity; it defaults to 0 when never set.
         */
        private int avgScore;
        private String name;
        private String type;
        private String exprice;
        /**
         * Both lists stay null until set, and an empty list and a missing one are different states
         * that callers have to handle separately.
         */
        private List<SpecificationEntity> specification;
        private List<ImagesEntity> images;

        @Override
        public String toString() {
            // The lists print through their own toString and the store through
            // StoreEntity.toString, so braces nest for each level; with a standard list holding
            // one spec and one image it reads like specification=[SpecificationEntity{...}],
            // images=[ImagesEntity{...}].
            return "DataEntity{" +
                    "commentnum='" + commentnum + '\'' +
                    ", goodsIds='" + goodsIds + '\'' +
                    ", price='" + price + '\'' +
                    ", store=" + store +
                    ", avgScore=" + avgScore +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", exprice='" + exprice + '\'' +
                    ", specification=" + specification +
                    ", images=" + images +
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

        public void setAvgScore(int avgScore) {
            this.avgScore = avgScore;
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

        public void setSpecification(List<SpecificationEntity> specification) {
            this.specification = specification;
        }

        public void setImages(List<ImagesEntity> images) {
            this.images = images;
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

        public int getAvgScore() {
            return avgScore;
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

        public List<SpecificationEntity> getSpecification() {
            return specification;
        }

        public List<ImagesEntity> getImages() {
            return images;
        }

        /**
         * Store details nested inside the item: an id, a name, a phone, an address, a distance and
         * coordinates, all held as strings.
         */
        public static class StoreEntity {

            private String id;
            private String distance;
            private String phone;
            private String address;
            private String name;
            /**
             * Coordinates are text as set, so any map or distance use must parse them and cope
             * with null or non-numeric values.
             */
            private String lng;
            private String lat;

            @Override
            public String toString() {
                // Quotes every field, since all seven are strings, so null fields show as 'null'.
                return "StoreEntity{" +
                        "id='" + id + '\'' +
                        ", distance='" + distance + '\'' +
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

            public void setDistance(String distance) {
                this.distance = distance;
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

            public String getDistance() {
                return distance;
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
         * One size entry with three strings; CheYuanResponse has a nested class with the same
         * fields, but the two are separate types and cannot be passed for each other.
         */
        public static class SpecificationEntity {

            private String sizename;
            private String sizeattr;
            private String sizeattrvaluename;

            @Override
            public String toString() {
                // Prints all three strings in quotes, giving each element readable text when the
                // specification list is printed.
                return "SpecificationEntity{" +
                        "sizename='" + sizename + '\'' +
                        ", sizeattr='" + sizeattr + '\'' +
                        ", sizeattrvaluename='" + sizeattrvaluename + '\'' +
                        '}';
            }

            public void setSizename(String sizename) {
                this.sizename = sizename;
            }

            public void setSizeattr(String sizeattr) {
                this.sizeattr = sizeattr;
            }

            public void setSizeattrvaluename(String sizeattrvaluename) {
                this.sizeattrvaluename = sizeattrvaluename;
            }

            public String getSizename() {
                return sizename;
            }

            public String getSizeattr() {
                return sizeattr;
            }

            public String getSizeattrvaluename() {
                return sizeattrvaluename;
            }
        }

        /**
         * Wraps one imagepath string per list element, so each image in the images list is an
         * object rather than a bare string.
         */
        public static class ImagesEntity {

            private String imagepath;

            @Override
            public String toString() {
                return "ImagesEntity{" +
                        "imagepath='" + imagepath + '\'' +
                        '}';
            }

            public void setImagepath(String imagepath) {
                this.imagepath = imagepath;
            }

            public String getImagepath() {
                return imagepath;
            }
        }
    }
}
