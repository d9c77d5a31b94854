// Stand-in for the app's backend, which can't be had: certification: system switches, image uploads and the certification record (J19).
package backend;

final class AuthApi {

    private final Store s;
    private final UserApi user;

    AuthApi(Store s, UserApi user) {
        this.s = s;
        this.user = user;
    }

    void routes() {
    }
}
