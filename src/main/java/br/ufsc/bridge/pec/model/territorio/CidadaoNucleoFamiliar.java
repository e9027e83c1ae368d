package br.ufsc.bridge.pec.model.territorio;

import br.ufsc.bridge.pec.model.cidadao.Cidadao;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

/**
 * A citizen's place in a family nucleus of a team (ine) and unit (cnes): the CPF or CNS of the
 * family's head, and whether the citizen has moved out.
 */
@Getter
@Setter
@Entity
public class CidadaoNucleoFamiliar {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ManyToOne(fetch = FetchType.LAZY)
	private Cidadao cidadao;

	private String ine;

	private String cnes;

	private String cpfCnsResponsavel;

	private Boolean mudouSe;
}
