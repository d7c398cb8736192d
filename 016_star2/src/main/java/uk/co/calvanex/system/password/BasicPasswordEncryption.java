package uk.co.calvanex.system.password;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The default password support: a password is stored as the upper-case hex SHA-1 digest of its
 * UTF-8 bytes. A value that already is such a digest is returned as it is: the user service encrypts
 * the password the user has already encrypted when it was changed.
 */
public class BasicPasswordEncryption implements IPasswordSupport
{
    public String encryptPassword(String plainTextPassword)
    {
        if (plainTextPassword == null)
            return null;
        if (plainTextPassword.matches("[0-9A-F]{40}"))
            return plainTextPassword;
        return digest(plainTextPassword);
    }

    private static String digest(String plainTextPassword)
    {
        try
        {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(plainTextPassword.getBytes("UTF-8"));
            StringBuffer hex = new StringBuffer();
            for (int i = 0; i < digest.length; i++)
            {
                hex.append(Character.toUpperCase(Character.forDigit((digest[i] >> 4) & 0xF, 16)));
                hex.append(Character.toUpperCase(Character.forDigit(digest[i] & 0xF, 16)));
            }
            return hex.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e.getMessage());
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public boolean checkPassword(String plainTextPassword, String dbPassword)
    {
        // Typed at logon: always digested, so that a stored digest typed as the password does not match.
        return dbPassword != null && plainTextPassword != null && dbPassword.equals(digest(plainTextPassword));
    }

    public boolean checkPlainPassword(String plainTextPassword, String dbPassword)
    {
        return dbPassword != null && dbPassword.equals(plainTextPassword);
    }
}
