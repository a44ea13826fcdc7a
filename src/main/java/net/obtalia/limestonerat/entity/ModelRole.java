package net.obtalia.limestonerat.entity;

/**
 * A role granted to a login, such as role 2 or 3, which may see homework.
 */
public class ModelRole {
    private int roleID;
    private String roleName;

    public int getRoleID() {
        return roleID;
    }

    public void setRoleID(int roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
