/*
 * Copies a PaymentProfile's fields, except updatedAt, into a plain object and tests its status and
 * mode.
 */
package app.data.model;

public class PaymentProfileSnapshot {
    public int id;
    public String name;
    public String email;
    public String status;
    public String paidTo;
    public String mode;
    public String phone;

    public static PaymentProfileSnapshot fromRecord(PaymentProfile src) {
        if (src == null) {
            return null;
        }
        PaymentProfileSnapshot copy = new PaymentProfileSnapshot();
        copy.id = src.getId();
        copy.name = src.getName();
        copy.email = src.getEmail();
        copy.status = src.getStatus();
        copy.paidTo = src.getPaidTo();
        copy.mode = src.getMode();
        copy.phone = src.getPhone();
        return copy;
    }

    /**
     * The match is case-sensitive, so "Debt" gives false, as does a null status.
     */
    public boolean isDebt() {
        return status != null && status.equals("debt");
    }

    /**
     * A null mode, or any value other than exactly "trial", gives false.
     */
    public boolean isTrial() {
        return mode != null && mode.equals("trial");
    }
}
