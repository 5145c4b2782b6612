/*
 * Carries the session id and the confirmation flag as public mutable fields without any logic.
 */
package org.devcore.protocols.web.backend.dto;

/**
 * The answer to a sign-in: the new session id and whether the account's email address is
 * confirmed.
 */
public class LoginReplyDto {

	public String sid;
	public boolean emailConfirmed;
}
