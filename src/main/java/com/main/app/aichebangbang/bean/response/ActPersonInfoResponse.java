/*
 * Response holder with a code, a message and one profile object of six strings: birthday, sex,
 * nickname, image, gradesort and type. Every value, including birthday, is kept as unparsed text.
 * Callers that need a date or a number must convert it themselves and handle null, which each
 * getter returns until its setter runs.
 */
package com.main.app.aichebangbang.bean.response;

public class ActPersonInfoResponse {

    private int respcode;
    private String respmessage;

    /**
     * data is a single object here, not a list, and it is null when setData was never called.
     */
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
     * Profile object. It has no toString, so printing it gives the default Object form rather than
     * its fields.
     */
    public static class DataEntity {
        private String birthday;
        private String sex;
        private String nickname;
        private String image;
        private String gradesort;
        private String type;

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setGradesort(String gradesort) {
            this.gradesort = gradesort;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getSex() {
            return sex;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImage() {
            return image;
        }

        public String getGradesort() {
            return gradesort;
        }

        public String getType() {
            return type;
        }
    }
}
