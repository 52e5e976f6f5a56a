// Stand-in for the Facebook, Google and LINE sign-in services, which need their own apps and
// servers: it answers at once, with no network, with the phone user's account for the provider.
package com.h2u.sportnote.signin;

/**
 * The account comes from the settings sportnote.signin.id, .name, .email and .avatar (system
 * properties), with a default user; the id is kept apart per provider.
 */
public final class SocialSignIn {

    public static final class Account {
        public final String id;
        public final String name;
        public final String email;
        public final String avatarUrl;

        Account(String id, String name, String email, String avatarUrl) {
            this.id = id;
            this.name = name;
            this.email = email;
            this.avatarUrl = avatarUrl;
        }
    }

    private SocialSignIn() {
    }

    public static Account signIn(String provider) {
        return new Account(provider + "-" + System.getProperty("sportnote.signin.id", "1001"),
                System.getProperty("sportnote.signin.name", "Runner"),
                System.getProperty("sportnote.signin.email", "runner@example.com"),
                System.getProperty("sportnote.signin.avatar"));
    }
}
