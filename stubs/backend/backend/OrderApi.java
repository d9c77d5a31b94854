// Stand-in for the app's backend, which can't be had: the agent's customers: order lists, follow-up states, order detail and refund applications (J11-J13).
package backend;

final class OrderApi {

    private final Store s;
    private final UserApi user;

    OrderApi(Store s, UserApi user) {
        this.s = s;
        this.user = user;
    }

    void routes() {
    }
}
