package unnamed;

/**
 * Posted when the withdraw guide has been gone through: the play page shows its balance guide when it resumes.
 */
public class WithdrawGuideEvent {
}
