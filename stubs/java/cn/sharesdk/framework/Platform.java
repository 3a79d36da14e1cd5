// Stand-in for ShareSDK (cn.sharesdk.framework), a sign-in and share service no registry here serves:
// a platform that only carries the signed-in user's id.
package cn.sharesdk.framework;

public class Platform {

    private final Db db;

    public Platform(String userId) {
        db = new Db(userId);
    }

    public Db getDb() {
        return db;
    }

    public static class Db {
        private final String userId;

        Db(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }
}
