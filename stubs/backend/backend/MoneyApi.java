// Stand-in for the app's backend, which can't be had: coins and VIP: recharge, payment results, account records, VIP purchase and automatic grabbing (J14-J18).
package backend;

final class MoneyApi {

    private final Store s;
    private final UserApi user;

    MoneyApi(Store s, UserApi user) {
        this.s = s;
        this.user = user;
    }

    void routes() {
    }
}
