/*
 * Loads and saves a citizen's team-binding record. `load` fetches the stored form by citizen id,
 * then looks up the stored CNES and INE codes in the health-unit and team tables to fill in ids,
 * names and active flags. `save` acts only for PEC citizens. When the cached current form declares
 * a binding, it copies the form into an entity and persists it as unsent, with a fresh UUID.
 * Otherwise it bulk-updates the citizen's row to clear the binding. All database work goes through
 * the single injected DAO, and the class holds no other state between calls.
 */
package br.gov.bradebex.esus.user.services.cidadao.vinculacaoequipe;

import br.gov.braretro.query.jpa.JPAQueryCommandExecutor;
import br.gov.bradebex.esus.CidadaoForm;
import br.gov.bradebex.esus.CidadaoVinculacaoEquipeCache;
import br.gov.bradebex.esus.CidadaoVinculacaoEquipeService;
import br.gov.bradebex.esus.cidadao.vinculacaocidadao.CidadaoVinculacaoEquipeForm;
import br.gov.bradebex.esus.model.cds.cidadao.CidadaoVinculacaoEquipe;
import br.gov.bradebex.esus.model.cds.cidadao.q4.QCidadaoVinculacaoEquipe;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;
import br.ufsc.bridge.pec.data.DAO;
import br.ufsc.bridge.pec.model.cidadao.Cidadao;
import br.ufsc.bridge.pec.model.equipe.q4.QEquipe;
import br.ufsc.bridge.pec.model.papel.AtorPapel;
import br.ufsc.bridge.pec.model.unidadesaude.q4.QUnidadeSaude;

import com.querydsl.core.Tuple;

import java.util.Date;
import java.util.UUID;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;

/**
 * Implementação para a ficha de vinculação da equipe da CIDADÃO PEC.
 *
 * @see CidadaoVinculacaoEquipeService
 */
@Stateless
@TransactionAttribute
public class CidadaoVinculacaoEquipeServiceImpl
                                               implements
                                                          CidadaoVinculacaoEquipeService {

    /**
     * Sole collaborator, assigned once in the constructor and used for queries, entity references,
     * bulk updates and persistence.
     */
    private final DAO dao;

    /**
     * Never returns null: a citizen with no stored binding gets an empty form, and a stored form
     * is enriched in place before it is returned.
     */
    @Override
    public CidadaoVinculacaoEquipeForm load(final Long idCidadao) {

        // Busca os dados de vinculação de equipe
        final JPAQueryCommandExecutor queryCommandExecutor = new JPAQueryCommandExecutor(this.dao);
        // The query command receives the citizen id as its parameter, and a null result means no
        // binding row exists for that citizen.
        final CidadaoVinculacaoEquipeForm vinculacaoEquipeForm = queryCommandExecutor
                .executeQueryUniqueResult(new CidadaoVinculacaoEquipeLoadByCommand(), idCidadao);

        // Não possui um registro salvo antes na base do CIDADÃO
        if (vinculacaoEquipeForm == null) {
            // An empty form lets callers render the screen without null checks when the citizen
            // was never bound.
            return new CidadaoVinculacaoEquipeForm();
        }

        // Possui uma unidade de saúde na vinculação (campo não é obrigatório)
        if (vinculacaoEquipeForm.getUnidadeSaudeResponsavel() != null) {

            // Busca qualquer CNES igual, priorizando a ativa
            final Tuple unidadeSaudeTuple = this.dao
                    .queryFactory()
                    .query()
                    .select(QUnidadeSaude.unidadeSaude.id, QUnidadeSaude.unidadeSaude.nome,
                            QUnidadeSaude.unidadeSaude.ativo)
                    .from(QUnidadeSaude.unidadeSaude)
                    .where(QUnidadeSaude.unidadeSaude.cnes
                            .eq(vinculacaoEquipeForm.getUnidadeSaudeResponsavel().getNumeroCnes()))
                    .orderBy(QUnidadeSaude.unidadeSaude.ativo.desc())
                    .fetchFirst();
            // Ordering by ativo descending puts an active unit before an inactive one with the
            // same CNES. If both exist, the active unit's id, name and true flag are copied. If no
            // unit has the code, the form keeps its CNES and the id, name and active flag stay
            // unset.
            if (unidadeSaudeTuple != null) {
                vinculacaoEquipeForm.getUnidadeSaudeResponsavel()
                        .setIdUnidadeSaude(unidadeSaudeTuple.get(QUnidadeSaude.unidadeSaude.id));
                vinculacaoEquipeForm.getUnidadeSaudeResponsavel()
                        .setNome(unidadeSaudeTuple.get(QUnidadeSaude.unidadeSaude.nome));
                // The active flag is copied so the caller can tell when the matched unit is
                // inactive, which happens only when no active unit shares the CNES.
                vinculacaoEquipeForm.setUnidadeAtiva(unidadeSaudeTuple.get(QUnidadeSaude.unidadeSaude.ativo));
            }
        }

        // Possui uma equipe na vinculação (campo não é obrigatório)
        if (vinculacaoEquipeForm.getEquipeResponsavel() != null) {

            // Busca qualquer INE igual, priorizando a ativa
            final Tuple equipeTuple = this.dao
                    .queryFactory()
                    .query()
                    .select(QEquipe.equipe.id, QEquipe.equipe.nome, QEquipe.equipe.ativo)
                    .from(QEquipe.equipe)
                    .where(QEquipe.equipe.ine.eq(vinculacaoEquipeForm.getEquipeResponsavel().getNumeroIne()))
                    .orderBy(QEquipe.equipe.ativo.desc())
                    .fetchFirst();
            // Same resolution as for the unit, keyed by INE: an active team wins over an inactive
            // one, and an unmatched INE leaves id, name and active flag unset.
            if (equipeTuple != null) {
                vinculacaoEquipeForm.getEquipeResponsavel().setId(equipeTuple.get(QEquipe.equipe.id));
                vinculacaoEquipeForm.getEquipeResponsavel().setNomeEquipe(equipeTuple.get(QEquipe.equipe.nome));
                vinculacaoEquipeForm.setEquipeAtiva(equipeTuple.get(QEquipe.equipe.ativo));
            }
        }

        // The same form instance returned by the query command, now carrying the resolved unit and
        // team details.
        return vinculacaoEquipeForm;
    }

    /**
     * Does nothing unless `getCidadaoPec` is exactly TRUE, so a null or false flag skips the whole
     * save.
     */
    @Override
    public void save(final CidadaoForm cidadaoForm) {

        // Não for um cidadão PEC não salvar
        if (Boolean.TRUE.equals(cidadaoForm.getCidadaoPec())) {
            // The registering actor id is needed by both branches, the persist and the unbinding,
            // so it is checked before choosing between them.
            final Long atorPapelId = cidadaoForm.getIdAtorPapel();
            if (atorPapelId == null) {
                throw new IllegalArgumentException("ID do acesso cadastrante não pode ser nulo");
            }

            // A null cache, a null current form, or a form declaring nothing all fall to the else
            // branch. In that case any existing binding is cleared rather than left as it was.
            final CidadaoVinculacaoEquipeCache cidadaoVinculacaoEquipeCache = cidadaoForm
                    .getCidadaoVinculacaoEquipeCache();
            // Está salvando uma ficha
            if (cidadaoVinculacaoEquipeCache != null && cidadaoVinculacaoEquipeCache.getCurrentForm() != null
                    && cidadaoFormHasVinculacaoEquipe(cidadaoForm)) {
                // Salva
                if (cidadaoVinculacaoEquipeCache.getCurrentForm() != null) {
                    // Source of every value written below, and of the id that decides whether an
                    // existing record is reused.
                    final CidadaoVinculacaoEquipeForm cidadaoVinculacaoEquipeForm = cidadaoVinculacaoEquipeCache
                            .getCurrentForm();

                    // Resolves which entity to write: the one with the form's binding id, else the
                    // citizen's existing row, else a new row tied to the citizen.
                    final CidadaoVinculacaoEquipe cidadaoVinculacaoEquipeEntity = this.getVinculacaoEntity(
                            cidadaoVinculacaoEquipeForm.getIdVinculacao(),
                            cidadaoForm.getCidadaoKey().getCidadaoId());

                    // Vínculo da equipe
                    cidadaoVinculacaoEquipeEntity.setIne(
                            cidadaoVinculacaoEquipeForm.getEquipeResponsavel() != null
                                    ? cidadaoVinculacaoEquipeForm.getEquipeResponsavel().getNumeroIne()
                                    : null);
                    // CNES and INE are copied as codes, not ids, and become null when the unit or
                    // team is absent from the form.
                    cidadaoVinculacaoEquipeEntity.setCnes(cidadaoVinculacaoEquipeForm.getUnidadeSaudeResponsavel() != null
                            ? cidadaoVinculacaoEquipeForm.getUnidadeSaudeResponsavel().getNumeroCnes()
                            : null);
                    cidadaoVinculacaoEquipeEntity.setUuidCadastroIndividual(cidadaoVinculacaoEquipeForm
                            .getUuidCadastroIndividual());
                    // Stores the individual-registration flag as given, without the null-to-false
                    // conversion applied to the status flags.
                    cidadaoVinculacaoEquipeEntity.setUtilizarCadastroIndividual(cidadaoVinculacaoEquipeForm
                            .getUtilizarInformacaoCadastroIndividual());

                    // Status de saída e data de atualização
                    cidadaoVinculacaoEquipeEntity
                            .setStatusSaidaCadastroObito(Boolean.TRUE.equals(cidadaoVinculacaoEquipeForm
                                    .getStatusSaidaCadastroObito()));
                    // Boolean.TRUE.equals turns a null status into false, so both exit-status
                    // columns always receive a definite value on save.
                    cidadaoVinculacaoEquipeEntity
                            .setStatusSaidaCadastroTerritorio(Boolean.TRUE.equals(cidadaoVinculacaoEquipeForm
                                    .getStatusSaidaCadastroTerritorio()));
                    // Keeps the update date from the form when present, otherwise stamps the
                    // current time.
                    cidadaoVinculacaoEquipeEntity
                            .setDataAtualizacaoCadastro(cidadaoVinculacaoEquipeForm.getDataAtualizacaoCadastro() != null
                                    ? cidadaoVinculacaoEquipeForm.getDataAtualizacaoCadastro()
                                    : new Date());

                    // envio
                    cidadaoVinculacaoEquipeEntity.setVersaoFicha(TransportVersionEnum.getCurrent().asString());
                    // Clears any CDS registering professional and records the PEC actor instead,
                    // obtained from the DAO by id.
                    cidadaoVinculacaoEquipeEntity.setProfissionalCadastranteCds(null);
                    cidadaoVinculacaoEquipeEntity.setAtorPapelCadastrantePec(this.dao.getReference(AtorPapel.class,
                            atorPapelId));
                    // Marks the record as not yet sent and gives it a new UUID on every save, so
                    // each change produces a fresh transmission record.
                    cidadaoVinculacaoEquipeEntity.setStEnvio(false);
                    cidadaoVinculacaoEquipeEntity.setUuid(UUID.randomUUID().toString());
                    cidadaoVinculacaoEquipeEntity.setTpCdsOrigem(2);

                    // Persisted the same way whether the entity is new or was looked up or
                    // referenced.
                    this.dao.persist(cidadaoVinculacaoEquipeEntity);

                }

            } else { // Sem vinculação declarada, remove o vínculo do cidadão
                // Taken when the PEC citizen has no declared binding; it clears fields on an
                // existing row and creates nothing.
                this.desvincularCidadaoEquipe(cidadaoForm.getCidadaoKey().getCidadaoId(), atorPapelId);

            }
        }
    }

    /**
     * Lookup precedence is the explicit binding id first, then a search by citizen id, then a new
     * unsaved entity.
     */
    private CidadaoVinculacaoEquipe getVinculacaoEntity(final Long idVinculacao, final Long idCidadao) {
        // Está atualizando uma (possível) ficha já cadastrada
        if (idVinculacao != null) {
            // Trusts the given id without checking that the record belongs to the citizen.
            return this.dao.getReference(CidadaoVinculacaoEquipe.class, idVinculacao);
        } else {
            // Querydsl's fetchOne returns null when nothing matches and throws when more than one
            // row matches, so this expects at most one binding per citizen.
            CidadaoVinculacaoEquipe cidadaoVinculacaoEquipeEntity = this.dao
                    .queryFactory()
                    .query()
                    .select(QCidadaoVinculacaoEquipe.cidadaoVinculacaoEquipe)
                    .from(QCidadaoVinculacaoEquipe.cidadaoVinculacaoEquipe)
                    .where(QCidadaoVinculacaoEquipe.cidadaoVinculacaoEquipe.cidadao().id.eq(idCidadao))
                    .fetchOne();

            // Nova ficha
            if (cidadaoVinculacaoEquipeEntity == null) {
                // New entity linked to the citizen by reference. Every other field is set by the
                // caller before persisting.
                cidadaoVinculacaoEquipeEntity = new CidadaoVinculacaoEquipe();
                cidadaoVinculacaoEquipeEntity.setCidadao(this.dao.getReference(Cidadao.class, idCidadao));
            }
            return cidadaoVinculacaoEquipeEntity;
        }
    }

    /**
     * Retira o cidadão de qualquer vínculo de equipe, marcando o registro para envio.
     *
     * @param idCidadao
     *            o ID do {@link Cidadao}.
     * @param idAtorPapel
     *            o ID do {@link AtorPapel}.
     */
    public void desvincularCidadaoEquipe(final Long idCidadao, final Long idAtorPapel) {

        // Bulk update over every binding row of the citizen. It returns without effect when none
        // exists, and it bypasses entity state already loaded in the persistence context. Each
        // call also stamps a new UUID, the unsent flag, the current transport version and the
        // current date.
        this.dao.queryFactory().update(QCidadaoVinculacaoEquipe.cidadaoVinculacaoEquipe)
                // Apaga tudo do vinculo da equipe
                .setNull(QCidadaoVinculacaoEquipe.cidadaoVinculacaoEquipe.cnes)
                .setNull(QCidadaoVinculacaoEquipe.cidadaoVinculacaoEquipe.ine)
                .setNull(QCidadaoVinculacaoEquipe.cidadaoVinculacaoEquipe.statusSaidaCadastroObito)
                .setNull(QCidadaoVinculacaoEquipe.cidadaoVinculacaoEquipe.statusSaidaCadastroTerritorio)
                .setNull(QCidadaoVinculacaoEquipe.cidadaoVinculacaoEquipe.uuidCadastroIndividual)
                .setNull(QCidadaoVinculacaoEquipe.cidadaoVinculacaoEquipe.profissionalCadastranteCds().id)

                // Seta os valores para o envio
                .set(QCidadaoVinculacaoEquipe.cidadaoVinculacaoEquipe.atorPapelCadastrantePec().id, idAtorPapel)
                .set(QCidadaoVinculacaoEquipe.cidadaoVinculacaoEquipe.uuid, UUID.randomUUID().toString())
                .set(QCidadaoVinculacaoEquipe.cidadaoVinculacaoEquipe.stEnvio, false)
                .set(QCidadaoVinculacaoEquipe.cidadaoVinculacaoEquipe.versaoFicha,
                        TransportVersionEnum.getCurrent().asString())
                .set(QCidadaoVinculacaoEquipe.cidadaoVinculacaoEquipe.dataAtualizacaoCadastro, new Date())

                // Filtra pelo cidadão
                .where(QCidadaoVinculacaoEquipe.cidadaoVinculacaoEquipe.cidadao().id.eq(idCidadao)).execute();
    }

    /**
     * Precondition: the cache and its current form are non-null, which the caller's
     * short-circuited condition ensures before calling.
     */
    private boolean cidadaoFormHasVinculacaoEquipe(final CidadaoForm cidadaoForm) {
        final CidadaoVinculacaoEquipeCache cidadaoVinculacaoEquipeCache = cidadaoForm
                .getCidadaoVinculacaoEquipeCache();

        // A null individual-registration flag counts as not declared.
        final boolean hasUtilizarCadastroIndividualDeclarado = Boolean.TRUE.equals(cidadaoVinculacaoEquipeCache
                .getCurrentForm().getUtilizarInformacaoCadastroIndividual());
        // A unit counts only if it carries an id. That id is filled by `load` when the CNES
        // matched a unit or, presumably, set by the caller, so a bare CNES alone does not count.
        final boolean hasUnidadeSaudeDeclarada = cidadaoVinculacaoEquipeCache.getCurrentForm()
                .getUnidadeSaudeResponsavel() != null
                && cidadaoVinculacaoEquipeCache.getCurrentForm().getUnidadeSaudeResponsavel()
                        .getIdUnidadeSaude() != null;
        // Same rule for the team: the form must carry a team id, not just an INE.
        final boolean hasEquipeDeclarada = cidadaoVinculacaoEquipeCache.getCurrentForm().getEquipeResponsavel() != null
                && cidadaoVinculacaoEquipeCache.getCurrentForm().getEquipeResponsavel().getId() != null;
        // Any one of the three suffices. For example, a form with only the registration flag set
        // to true still counts as a binding and is saved.
        return hasUtilizarCadastroIndividualDeclarado || hasUnidadeSaudeDeclarada || hasEquipeDeclarada;
    }

    /**
     * Constructor injection of the DAO, the only field the service uses.
     */
    public CidadaoVinculacaoEquipeServiceImpl(final DAO dao) {
        this.dao = dao;
    }
}
