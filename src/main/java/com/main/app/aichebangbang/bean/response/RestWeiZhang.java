/*
 * A traffic-violation query result: a top-level int code and reason, plus a result holding the
 * city, the plate number and the list of violations. It does not extend TempResponse, so its
 * status is read from error_code.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

/**
 * 违章查询结果：error_code 为 0 时 result 有车牌和违章列表，否则 reason 说明原因。
 */
public class RestWeiZhang {
    /**
     * Check this before reading result, which can be null when the query fails.
     */
    private int error_code;
    private String reason;
    private ResultEntity result;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public static class ResultEntity {
        private String city;
        /**
         * Plate number of the queried car.
         */
        private String hphm;
        /**
         * Null or empty when there are no violations, so iterate only after a null check.
         */
        private List<ListsEntity> lists;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getHphm() {
            return hphm;
        }

        public void setHphm(String hphm) {
            this.hphm = hphm;
        }

        public List<ListsEntity> getLists() {
            return lists;
        }

        public void setLists(List<ListsEntity> lists) {
            this.lists = lists;
        }

        /**
         * 一条违章（日期、地点、行为、扣分、罚款、是否处理 "0"/"1"）；car 和 nums 由界面汇总时填。
         */
        public static class ListsEntity {
            private String date;
            private String area;
            private String act;
            /**
             * Penalty points and fine both arrive as strings, so parse them before adding up
             * totals; for example "3" and "200" give 3 points and 200.
             */
            private String fen;
            private String money;
            /**
             * Compare it as a string, for example "1".equals(handled); a null value matches
             * neither "0" nor "1".
             */
            private String handled;
            /**
             * Not part of the query result itself; car and nums stay null until filled, so code
             * reading them must allow null.
             */
            private String car;
            private String nums;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getAct() {
                return act;
            }

            public void setAct(String act) {
                this.act = act;
            }

            public String getFen() {
                return fen;
            }

            public void setFen(String fen) {
                this.fen = fen;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getHandled() {
                return handled;
            }

            public void setHandled(String handled) {
                this.handled = handled;
            }

            public String getCar() {
                return car;
            }

            public void setCar(String car) {
                this.car = car;
            }

            public String getNums() {
                return nums;
            }

            public void setNums(String nums) {
                this.nums = nums;
            }
        }
    }
}
