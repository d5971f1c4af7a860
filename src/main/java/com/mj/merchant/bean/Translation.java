/*
 * Holds a translation reply as a numeric status plus a nested content record (from, to, vendor,
 * out, errNo), none of which has an accessor. Its only behaviour is toString, which embeds
 * content's own toString, or prints null when content is unset.
 */
package com.mj.merchant.bean;

public class Translation {
    private int status;
    private content content;

    @Override
    public String toString() {
        return "Translation{" +
                "status=" + status +
                ", content=" + content +
                '}';
    }

    private static class content {
        private String from;
        private String to;
        private String vendor;
        private String out;
        private int errNo;

        @Override
        public String toString() {
            return "content{" +
                    "from='" + from + '\'' +
                    ", to='" + to + '\'' +
                    ", vendor='" + vendor + '\'' +
                    ", out='" + out + '\'' +
                    ", errNo=" + errNo +
                    '}';
        }
    }

}
