// Example run on the stand-in server (not Bukkit; see README): it does the host's part. It builds the
// server and a world, loads and enables MagicWand from plugin.yml, lets Alice join with the magicwand
// permissions and, for each wand, runs /magicwand, right-clicks, runs the ticks the shot needs, lands
// the projectile on Bob standing in front of her, and prints what followed.
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;

public class ServerExample {

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load();
		World world = new World();
		String[] kinds = { "fire", "wither", "ice", "explosion" };
		String[] permissions = new String[8];
		for (int i = 0; i < kinds.length; i++) {
			permissions[2 * i] = "magicwand.get." + kinds[i];
			permissions[2 * i + 1] = "magicwand.use." + kinds[i];
		}
		Player alice = server.join("Alice", new Location(world, 0.5, 64, 0.5), permissions);
		Player bob = server.join("Bob", new Location(world, 0.5, 64, 3.5));
		for (int i = 0; i < kinds.length; i++) {
			server.dispatch(alice, "magicwand " + kinds[i] + "wand");
			alice.getInventory().heldItemSlot = i;
			server.rightClick(alice);
			for (Entity entity : world.entities.toArray(new Entity[0])) {
				if (entity instanceof Projectile) {
					server.land((Projectile) entity, bob);
				}
			}
			server.scheduler.run(40);
			System.out.println("/magicwand " + kinds[i] + "wand");
			System.out.println("  Alice was told: " + alice.messages);
			System.out.println("  wand: " + alice.getInventory().getItem(i).getItemMeta().getLore());
			System.out.println("  Bob: fire ticks " + bob.fireTicks + ", effects " + bob.effects + ", standing in "
					+ bob.getLocation().getBlock().getType());
			for (String shown : world.shown) {
				System.out.println("  shown: " + shown);
			}
			alice.messages.clear();
			world.shown.clear();
		}
	}
}
