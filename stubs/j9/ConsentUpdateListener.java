// Stand-in for the consent service's info update success listener: told when the consent information is up to date.
package j9;

public interface ConsentUpdateListener {
    void onUpdated();
}
