// Stand-in for the app's backend, which can't be had: invitations, distribution and posters (J20, J22-J23).
package backend;

final class InviteApi {

    private final Store s;
    private final UserApi user;

    InviteApi(Store s, UserApi user) {
        this.s = s;
        this.user = user;
    }

    void routes() {
    }
}
