package uk.co.calvanex.system.password;

/**
 * Encrypts user passwords and checks a password typed at logon against the stored one.
 */
public interface IPasswordSupport
{
    /**
     * @return the form in which the password is stored
     */
    String encryptPassword(String plainTextPassword);

    /**
     * @return true when the typed password, encrypted, is the stored password
     */
    boolean checkPassword(String plainTextPassword, String dbPassword);

    /**
     * @return true when the stored password is the typed password still held as plain text, so it
     *         can be replaced by its encrypted form
     */
    boolean checkPlainPassword(String plainTextPassword, String dbPassword);
}
