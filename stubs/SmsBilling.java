// STAND-IN for the phone operator's SMS billing, which cannot be had here.
// It sends nothing and always answers unpaid; only a test may set it paid.
public class SmsBilling {

    static boolean paid = false;

    static boolean send(String content) {
        return paid;
    }
}
