package br.ufsc.bridge.pec.model.procedimento;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * SIGTAP procedure, with its MS code. Two instances are equal when they are the same stored row
 * (same id), so a lazy proxy equals the loaded row it stands for.
 */
@Entity
@Getter
@Setter
public class Procedimento {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String codigoMS;

	private String nome;

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Procedimento)) {
			return false;
		}
		Long otherId = ((Procedimento) obj).getId();
		return this.getId() != null && this.getId().equals(otherId);
	}

	@Override
	public int hashCode() {
		return this.getId() != null ? this.getId().hashCode() : System.identityHashCode(this);
	}
}
