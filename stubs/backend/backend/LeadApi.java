// Stand-in for the app's backend, which can't be had: the leads: home dashboard, lead list and filters, city change, lead detail, favourites, grab and pay (J5-J10).
package backend;

final class LeadApi {

    private final Store s;
    private final UserApi user;

    LeadApi(Store s, UserApi user) {
        this.s = s;
        this.user = user;
    }

    void routes() {
    }
}
