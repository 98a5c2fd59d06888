/*
 * Lists four authentication flows: magic link, email and password, password reset, and account
 * creation.
 */
package unnamed;

public enum AuthFlowType
{
    MAGIC_LINK, 
    EMAIL_PASSWORD, 
    RESET_PASSWORD, 
    CREATE_ACCOUNT;
    
    private AuthFlowType() {
    }
}
