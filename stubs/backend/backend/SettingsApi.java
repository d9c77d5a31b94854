// Stand-in for the app's backend, which can't be had: settings: phone change, pay password, feedback and FAQ (J29-J32).
package backend;

final class SettingsApi {

    private final Store s;
    private final UserApi user;

    SettingsApi(Store s, UserApi user) {
        this.s = s;
        this.user = user;
    }

    void routes() {
    }
}
