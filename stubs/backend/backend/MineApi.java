// Stand-in for the app's backend, which can't be had: the Mine tab, personal info, messages, push settings and customer service (J25-J28, J33).
package backend;

final class MineApi {

    private final Store s;
    private final UserApi user;

    MineApi(Store s, UserApi user) {
        this.s = s;
        this.user = user;
    }

    void routes() {
    }
}
