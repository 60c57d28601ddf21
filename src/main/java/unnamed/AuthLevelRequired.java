/*
 * Runtime-retained marker on a type that lists the auth levels it needs;
 * AuthLevelChecker.isClassAuthorized reads it by reflection.
 */
package unnamed;

import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AuthLevelRequired
{
    public AuthLevelTypeEnum[] authLevels();
}
